/*
 * Static entry points that put requests on the shared Volley queue held by ImageCacheManager. The
 * form and multipart senders call onStart, add the current token to the caller's params, and wrap
 * the callback in listeners that parse JSON into ReturnData and handle token codes. Both tag the
 * request with its URL and turn caching off. The other helpers load images, send plain JSON
 * requests and cancel queued POSTs.
 */
package com.zentavex.study.common.manager;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.cache.plus.ImageLoader;
import com.android.volley.request.JsonArrayRequest;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResultCallback;
import com.tools.util.LogUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestSender {

	/**
	 * Passes a null type, so replies are parsed untyped.
	 */
	public static <T> String sendRequest(Context context, String url, ResultCallback<T> response, Map<String, String> params) {
	    return sendRequest(context, url, response, null ,params);	    
	}
	/**
	 * @param type 可空
	 */
    public static <T> String sendRequest(Context context, String url, ResultCallback<T> response,Type type, Map<String, String> params) {
        return sendRequest(context, url, response, type, params, false);
    }
    
    public static <T> String sendRequest(Context context, String url, ResultCallback<T> listener,Type type, Map<String, String> params,boolean refleshCache) {
    	// onStart runs synchronously before the request is queued, so the callback sees it before
    	// any response.
    	listener.onStart(url);
		LogUtil.d("----params url=" + url + "  params=" + params);
    	// params must be non-null and writable, because the token is written into the caller's own
    	// map under PrefKeys.TOKEN_KEY.
    	params.put(PrefKeys.TOKEN_KEY, BaseApplication.getApplication().getToken().getToken());
		Response.Listener<String> l = new SuccessResponseListener(type,url,context,listener);
        Response.ErrorListener error = new ErrorResponseListener(listener,context);
        
        StringRequest request = new HeaderStringRequest(url,l,error, params,context );
        // The tag is the URL, which is also the value returned.
        request.setTag(url);
        request.setShouldCache(false);
        ImageCacheManager.getInstance(context).getRequestQueue().add(request);
        return url;
    }

    protected static void logUrl(String url) {
    }

	public static <T> String sendMultipartRequest(Context context, String url, ResultCallback<T> response,Type type, HashMap<String, String> params, HashMap<String, String> fileParams) {
    	response.onStart(url);
		LogUtil.d("----params url=" + url + "  params=" + params);
    	// As in sendRequest, the token goes into the caller's params before the parts are built,
    	// so it is sent as one of the parts.
    	params.put(PrefKeys.TOKEN_KEY, BaseApplication.getApplication().getToken().getToken());
		
        MultipartSuccessListener l = new MultipartSuccessListener(type,context,
				response);
        Response.ErrorListener error = new MultipartErrorListener(
				response);
        
        SimpleMultiPartRequest  request = new HeaderMultipartRequest(url,l,error,context);

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 不在日志中输出 token
                if (!PrefKeys.TOKEN_KEY.equals(entry.getKey())) {
                    LogUtil.d("----params " + entry.getKey() + "=" + entry.getValue());
                }
                // Each entry, token included, becomes a multipart part; only the logging above
                // leaves the token out.
                request.addMultipartParam(entry.getKey(),entry.getKey(),entry.getValue());
            }
        }
		// Files are added only when the map has entries; each key names the part, and its value is
		// passed as the file argument.
		if(fileParams != null && fileParams.size()>0){
        	for (Map.Entry<String, String> entry : fileParams.entrySet()) {
        		LogUtil.d("----file " + entry.getKey() + "=" + entry.getValue());
                request.addFile(entry.getKey(),entry.getValue());
            }
        }
        request.setTag(url);
        request.setShouldCache(false);
        ImageCacheManager.getInstance(context).getRequestQueue().add(request);
        return url;
	}
	
	
	public static ImageLoader.ImageContainer loadImage(Context context ,String url,ImageView imageView,int defaultImageResId,int errorImageResId){
		ImageCacheManager cache = ImageCacheManager.getInstance(context);
		com.android.volley.toolbox.ImageLoader.getImageListener(imageView,defaultImageResId,errorImageResId);
		// The returned container comes from ImageCacheManager's Volley image loader, called with
		// the url and imageView.
		return cache.getImageLoaderVolley().get(url, imageView);
	} 
	
    /**
     * JSON requests go straight onto the queue with the given listeners: no token, custom headers,
     * onStart call or ReturnData parsing.
     */
    public static void sendJsonObjectRequest(Context context,String url,JSONObject o,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener) {
    	JsonObjectRequest r =new JsonObjectRequest(url,o,listener,errorListener );
    	ImageCacheManager.getInstance(context).getRequestQueue().add(r);    	
    }
    public static void sendJsonArrayRequest(Context context,String url,Response.Listener<JSONArray> listener,Response.ErrorListener errorListener) {
    	JsonArrayRequest r =new JsonArrayRequest(url,listener,errorListener );
    	ImageCacheManager.getInstance(context).getRequestQueue().add(r);    	
    }

    /**
     * Cancels every POST on the ImageCacheManager queue, the same queue object
     * that requests are added to above.
     */
    public static void cancalCurrentTask(){

    	RequestQueue queue = ImageCacheManager.getInstance(BaseApplication.getApplication()).getRequestQueue();

    	// Form requests from sendRequest are always POST and so are cancelled; other requests on
    	// the queue are cancelled only if their method is POST.
    	queue.cancelAll(new GetRequestFilter());
    	
    }


}
