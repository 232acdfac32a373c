/*
 * Builds one shared OkHttp client, runs blocking GET requests that return the response body as
 * text, and finds app resources by a name made from a prefix and a base value. fetch ties the
 * first part together: getClient builds the client on first use with timeouts read from integer
 * resources, and buildRequest wraps the URL in a GET request. The resource helpers join prefix and
 * base value with no separator and search the fixed package for that name.
 */
package kk.tds.waittime.attraction;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kk.tds.waittime.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpHelper {

    /**
     * Created on the first getClient call and reused afterwards, so timeouts read from the first
     * Context passed apply for the rest of the process.
     */
    private static OkHttpClient client;

    public static OkHttpClient getClient(Context context) {
        // Only the first call reads the timeout resources; later calls ignore the context they are
        // given.
        if(client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(context.getResources().getInteger(R.integer.api_connect_timeout), TimeUnit.MILLISECONDS)
                    .readTimeout(context.getResources().getInteger(R.integer.api_read_timeout), TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static Request buildRequest(String url){
        return new Request.Builder()
                .url(url)
                .get()
                .build();
    }

    /**
     * execute() blocks the calling thread until a response arrives or a timeout expires, and
     * network failures surface as IOException.
     */
    public static String fetch(Context context, String url) throws IOException {
        return HttpHelper.getClient(context).newCall(HttpHelper.buildRequest(url)).execute().body().string();
    }

    /**
     * For example, prefix "name_" and base "a1" look up the string "name_a1". A name with no match
     * makes getString throw, and that exception is caught and returned as "---".
     */
    public static String getStringResource(Resources resources, String baseValue, String prefix){
        try {
            int resId = resources.getIdentifier(joinParts(prefix, baseValue, ""), "string", "kk.tds.waittime");
            return resources.getString(resId);
        }catch (Exception e){return "---";}
    }

    /**
     * Returns the identifier exactly as getIdentifier gives it; -1 comes only from an exception
     * thrown during the lookup.
     */
    public static int getDrawableId(Resources resources, String baseValue, String prefix){
        try {
            return resources.getIdentifier(joinParts(prefix, baseValue, ""), "drawable", "kk.tds.waittime");
        }catch (Exception e){return -1;}
    }

    public static int getIntegerId(Resources resources, String baseValue, String prefix){
        try {
            return resources.getIdentifier(joinParts(prefix, baseValue, ""), "integer", "kk.tds.waittime");
        }catch (Exception e){return -1;}
    }

    /**
     * The separator goes between the parts in the order first, separator, second; the helpers
     * above pass the prefix first and an empty separator.
     */
    public static String joinParts(String firstPart, String secondPart, String separator){
        return firstPart + separator + secondPart;
    }
}
