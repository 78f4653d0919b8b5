package com.welnetro.teacher.service;

import unnamed.Api;
import kotlin.jvm.functions.Function0;
import unnamed.Lambda;
import unnamed.NetworkModule;

final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    ApiServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createApi();
    }

    public final Api createApi() {
        return NetworkModule.buildApi$default(
                NetworkModule.INSTANCE.getRetrofit(), null, null, 3, null)
                .create(Api.class);
    }
}
