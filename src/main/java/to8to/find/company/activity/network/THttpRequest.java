/*
 * Singleton HTTP client that runs GET and form POST requests on a pool of three threads and
 * delivers results on the Android main thread. The public methods build an OkHttp Request,
 * encoding parameters into the query string or the body, and submit a DisposeRunnable. That
 * runnable executes the call, turns the response into T through a TResultBuilder, and posts
 * onResponse or onErrorResponse through the main-looper Handler. cancelAll shuts down the pool and
 * replaces the singleton with a new instance.
 */
package to8to.find.company.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class THttpRequest {


    private Handler handler;
    private OkHttpClient okHttpClient;
    /**
     * Created eagerly when the class loads; getInstance returns whatever this field holds, which
     * cancelAll replaces.
     */
    private static THttpRequest request = new THttpRequest();
    private ExecutorService executorService;
    public static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");


    private THttpRequest() {
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        // At most three calls run at once; further submissions wait in the pool's queue.
        executorService = Executors.newFixedThreadPool(3);
        // Bound to the main looper, so every callback runs on the UI thread whatever thread called
        // post or get.
        handler = new Handler(Looper.getMainLooper());
    }

    public static THttpRequest getInstance() {
        return request;
    }

    /**
     * Uses TDefaultResultBuilder, so the body is parsed as JSON into response.getType().
     */
    public <T> void post(String url, TParamBuilder params, THttpResponse<T> response) {
        post(url, params, new TDefaultResultBuilder<T>(), response);
    }

    /**
     * Unlike get, this needs non-null params; their map becomes the form body, e.g. {a=1} gives
     * a=1&.
     */
    public <T> void post(String url, TParamBuilder params, TResultBuilder<T> resultBuilder, THttpResponse<T> response) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(FORM, encodeParameters(params.getParams(), params.getEncoding())))
                .build();
        executorService.submit(new DisposeRunnable<T>(resultBuilder, request, response));

    }

    public <T> void get(String url, TParamBuilder params, THttpResponse<T> response) {
        get(url, params, new TDefaultResultBuilder<T>(), response);
    }

    public <T> void get(String url, TParamBuilder params, TResultBuilder<T> resultBuilder, THttpResponse<T> response) {
        Request request = new Request.Builder().url(rewriteGetUrl(url, params))
                .get()
                .build();
        executorService.submit(new DisposeRunnable<T>(resultBuilder, request, response));
    }

    public void cancelAll() {
        // Interrupts running requests and rejects later submits on this instance; getInstance
        // hands later callers a fresh one.
        executorService.shutdownNow();
        request = new THttpRequest();
    }

    private String rewriteGetUrl(String url, TParamBuilder paramBuilder) {
        if (paramBuilder == null || paramBuilder.getParams().size()==0)
            return url;
        if (url.contains("?")) {
            if (url.endsWith("&")) {
                url += encodeParameters(paramBuilder.getParams(), paramBuilder.getEncoding());
            } else {
                url = url + "&" + encodeParameters(paramBuilder.getParams(), paramBuilder.getEncoding());
            }
        } else {
            url = url + "?" + encodeParameters(paramBuilder.getParams(), paramBuilder.getEncoding());
        }
        return url;
    }

    /**
     * Each entry becomes key=value& with both sides URL-encoded in the given charset, so a
     * non-empty result always ends with &, e.g. {q="a b"} gives q=a+b&. A null value is sent as an
     * empty string, and an unknown charset becomes a RuntimeException.
     */
    private String encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    private <T> void postSuccessResult(final T result, final THttpResponse<T> response) {
        handler.post(new Runnable() {
            public void run() {
                response.onResponse(result);
            }
        });

    }

    private void postErrorResult(final THttpError e, final THttpResponse<?> response) {
        handler.post(new Runnable() {
            public void run() {
                response.onErrorResponse(e);
            }
        });
    }

    /**
     * Runs one request on a pool thread: the blocking execute, then parsing, then a main-thread
     * post of the outcome.
     */
    private class DisposeRunnable<T> implements Runnable {

        private THttpResponse<T> response;
        private TResultBuilder<T> resultBuilder;
        private Request request;

        public DisposeRunnable(TResultBuilder<T> resultBuilder, Request request, THttpResponse<T> response) {
            this.request = request;
            this.resultBuilder = resultBuilder;
            this.response = response;
        }

        @Override
        public void run() {
            try {
                Log.d("param", request.urlString());
                Response rawResponse = okHttpClient.newCall(request).execute();
                // The callback supplies the target type, so one builder can serve many result
                // types.
                final T result = resultBuilder.handleResponse(rawResponse, response.getType());
                postSuccessResult(result, response);
            } catch (IOException e) {
                postErrorResult(new THttpError(e), response);
            } catch (THttpError e) {
                postErrorResult(e, response);
            }
        }
    }
}
