// Stand-in for com.jph.takephoto.model.InvokeParam (TakePhoto library): one TakePhoto call held for
// the permission check: the proxy, the method and its arguments.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }
}
