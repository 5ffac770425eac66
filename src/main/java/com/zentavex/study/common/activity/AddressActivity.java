/*
 * Lets the user pick an address near their current position. initLocation asks LocationHelper for
 * a fix, and AddressLocationListener stores it in location, shows the city and starts a reverse
 * geocode. AddressGeoCodeListener then puts the nearby POIs into poiList and the adapter. Any tap
 * finishes the screen with RESULT_OK: the "no location" view returns no extra, the city view
 * returns the whole current fix, and a list row returns a MyLocation built from that POI. The
 * listener classes write location, poiList and adapter directly, so those fields must stay
 * package-visible.
 */
package com.zentavex.study.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.LocationHelper;
import com.zentavex.study.model.MyLocation;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * Poi地址位置
 */
public class AddressActivity extends BaseActivity 
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Key under which the chosen MyLocation is put into the result intent; it is absent when the
	 * user picks "no location".
	 */
	public static final String EXTRA_LOCATION = "location";

	private TextView  noLocationView;
	private TextView cityView;
	private ListView listView;

	private LocationHelper locationHelper;
	/**
	 * Current fix, set only by AddressLocationListener; it stays null until the first fix with an
	 * address arrives.
	 */
	BDLocation location;

	// 结果集
	List<PoiInfo> poiList;
	/**
	 * Created in initViews before location starts, so the geocode callback always has an adapter
	 * to refresh.
	 */
	PoiAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.address_activity);
		initTitleBar(R.string.address);
		initViews();

		// Runs after initViews because the location callbacks write into the views and the adapter
		// that initViews creates.
		initLocation();
	}

	private void initViews() {
		noLocationView = UIUtil.find(this, R.id.addr_no_location);
		cityView = UIUtil.find(this, R.id.addr_city);
		listView = UIUtil.find(this, R.id.addr_listview);
		adapter = new PoiAdapter();
		listView.setAdapter(adapter);
		noLocationView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void initLocation() {
		locationHelper = new LocationHelper(this);
		locationHelper.initLocation(new AddressLocationListener(this));
	}

	/**
	 * Called from AddressLocationListener right after location is set, so location is not null
	 * here.
	 */
	protected void showCityName() {
		cityView.setText(location.getCity());
	}

	/**
	 * Reverse-geocodes the current fix; the result reaches AddressGeoCodeListener, which fills the
	 * POI list.
	 */
	protected void geocodeLocation() {
		locationHelper.initGeoCoder(new AddressGeoCodeListener(this), location.getLongitude(), location.getLatitude());
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		switch (v.getId()) {
		case R.id.addr_no_location:
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.addr_city:
			// Wraps the whole current fix; this reads location, which is only set once a fix has
			// arrived.
			data.putExtra(EXTRA_LOCATION, new MyLocation(location));
			setResult(RESULT_OK, data);
			finish();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent data = new Intent();
		// poiList is the same list the adapter shows, so the tapped row position picks the
		// matching POI.
		data.putExtra(EXTRA_LOCATION, toMyLocation(poiList.get(position)));
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Takes coordinates, street address and name from the POI (the name goes into the business
	 * circle field) and city and province from the current fix. This works because the POIs only
	 * exist after a fix has been stored in location.
	 */
	private MyLocation toMyLocation(PoiInfo poi) {
		MyLocation loc = new MyLocation();
		loc.setLatitude(poi.location.latitude);
		loc.setLongitude(poi.location.longitude);

		loc.setDetailed_address(poi.address);
		loc.setCity(location.getCity());
		loc.setProvince(location.getProvince());

		loc.setBusinessCircle(poi.name);
		return loc;
	}

	@Override
	protected void onDestroy() {
		// Stops the location client and the geocoder before the activity goes away, so their
		// listeners cannot call back into a destroyed screen.
		locationHelper.stopLocation();
		locationHelper.stopGeoCoder();

		super.onDestroy();
	}

	/**
	 * Shows each POI's name and address, reusing recycled row views.
	 */
	class PoiAdapter extends BaseListAdapter<PoiInfo> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = AddressActivity.this.getLayoutInflater().inflate(R.layout.addr_item,
						parent, false);
			}

			TextView nameView = UIUtil.get(convertView, R.id.business_circle);
			TextView locView = UIUtil.get(convertView, R.id.address);
		@SuppressWarnings("unused")
		ImageView checkView = UIUtil.get(convertView, R.id.checked);

			// position indexes the adapter's inherited list, which AddressGeoCodeListener sets
			// through refresh.
			PoiInfo loc = list.get(position);
			nameView.setText(loc.name);
			locView.setText(loc.address);
			return convertView;
		}

	}

}
