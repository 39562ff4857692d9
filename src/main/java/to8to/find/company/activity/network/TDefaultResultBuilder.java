/*
 * Turns an OkHttp response into a typed result. The whole body is read as a string, logged under
 * the tag json, and then parsed by Gson into the caller's type. Every exception along the way is
 * rethrown wrapped in THttpError.
 */
package to8to.find.company.activity.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Http响应结果构建
 */
public class TDefaultResultBuilder<T> implements TResultBuilder<T> {

    @Override
    public T handleResponse(Response response, Type type) throws THttpError {
        String str;
        try {
            str = response.body().string();
            Log.d("json", str);
            return new Gson().fromJson(str, type);
        } catch (IOException e) {
            throw new THttpError(e);
        } catch (JsonSyntaxException e) {
            throw new THttpError(e);
        } catch (Exception e) {
            throw new THttpError(e);
        }
    }
}
