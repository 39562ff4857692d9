/*
 * Turns a raw HTTP response into a value of the given type, or fails with THttpError.
 */
package to8to.find.company.activity.network;

import com.squareup.okhttp.Response;

import java.lang.reflect.Type;

/**
 * 返回结果泛型构建
 */
public interface TResultBuilder<T> {

    T handleResponse(Response response, Type type) throws THttpError;
}
