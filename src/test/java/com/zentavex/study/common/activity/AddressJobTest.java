/*
 * Checks AddressActivity with a fixed location and a fixed list of nearby places, both fed through
 * the test hooks of the Baidu LocationClient and GeoCoder. With a fix, the city and the places are
 * listed, and a tapped place comes back as a MyLocation. Without one, nothing is listed and the
 * no-location choice returns no extra.
 */
package com.zentavex.study.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.MyLocation;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Pick a place near the phone's location; it comes back as "location". */
public class AddressJobTest extends JobTest {

	/**
	 * Fills only the name, address and location of the place.
	 */
	private static PoiInfo place(String name, String address, double latitude, double longitude) {
		PoiInfo poi = new PoiInfo();
		poi.name = name;
		poi.address = address;
		poi.location = new LatLng(latitude, longitude);
		return poi;
	}

	private static Activity open() throws Exception {
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
	}

	@After
	public void noFix() {
		// Both hooks are static, so they are cleared after each test; the next test then has no
		// fix unless it sets one.
		LocationClient.setTestLocation(null);
		GeoCoder.setTestPoiList(null);
	}

	@Test
	public void placesNearTheFixArePickedAsLocation() throws Exception {
		BDLocation here = new BDLocation();
		// A network fix; its city fills the header and goes into the result.
		here.setLocType(BDLocation.TypeNetWorkLocation);
		here.setLatitude(39.98);
		here.setLongitude(116.31);
		here.setProvince("北京市");
		here.setCity("北京市");
		here.setAddrStr("北京市海淀区中关村大街27号");
		LocationClient.setTestLocation(here);
		GeoCoder.setTestPoiList(Arrays.asList(place("中关村大厦", "中关村大街27号", 39.981, 116.311),
				place("海淀图书城", "海淀西大街36号", 39.982, 116.305)));

		Activity address = open();
		String shown = Screens.texts(address);
		// The city first, then each place's name and address, in list order.
		assertTrue(shown, shown.contains("北京市\n中关村大厦\n中关村大街27号\n海淀图书城\n海淀西大街36号"));
		ListView places = (ListView) address.findViewById(R.id.addr_listview);
		// Position 1 picks the second place, 海淀图书城.
		places.performItemClick(places.getChildAt(1), 1, 1);

		assertTrue(address.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
		MyLocation picked = (MyLocation) shadowOf(address).getResultIntent().getSerializableExtra(AddressActivity.EXTRA_LOCATION);
		// The business circle, detailed address and coordinates come from the picked place, and
		// the city comes from the fix.
		assertEquals("海淀图书城", picked.getBusinessCircle());
		assertEquals("海淀西大街36号", picked.getDetailed_address());
		assertEquals("北京市", picked.getCity());
		// Doubles are compared within 1e-9.
		assertEquals(39.982, picked.getLatitude(), 1e-9);
		assertEquals(116.305, picked.getLongitude(), 1e-9);
	}

	@Test
	public void withoutFixNoPlacesAndNoLocationComesBack() throws Exception {
		Activity address = open();
		// With no fix there are no places, and the city stays empty.
		assertEquals(0, ((ListView) address.findViewById(R.id.addr_listview)).getCount());
		assertEquals("", ((android.widget.TextView) address.findViewById(R.id.addr_city)).getText().toString());

		address.findViewById(R.id.addr_no_location).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
		// RESULT_OK comes back, but without the location extra.
		assertFalse(shadowOf(address).getResultIntent().hasExtra(AddressActivity.EXTRA_LOCATION));
	}
}
