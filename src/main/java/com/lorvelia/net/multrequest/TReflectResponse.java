/*
 * Works out at runtime the Gson type for a listener's replies, from the type argument a subclass
 * gives, and wraps it as TResponse<T>.
 */
package com.lorvelia.net.multrequest;

import com.lorvelia.net.TResponse;
import com.lorvelia.net.TResponseListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description: 使用反射来获取泛型的类型
 */
public abstract class TReflectResponse<T> implements TResponseListener<T> {
    Type type;


    public Type getType() {
        if (type != null) {
            return type;
        }

        // Needs a subclass that extends this class directly with a concrete argument, as in new
        // TReflectResponse<User>(){}, which gives User. A raw subclass fails the ParameterizedType
        // cast.
        final Type argument = ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Builds TResponse<User> by hand: raw type TResponse, the one argument found above, and no
        // owner type.
        ParameterizedType paramType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{argument};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return TResponse.class;
            }
        };

        // The wrapped type is what is kept, so later calls give TResponse<T> too.
        return type = paramType;
    }
}
