/*
 * Supplies a TeacherApi on demand: invoke() delegates to createApi(), which builds one from the
 * shared client's Retrofit. The single INSTANCE serves as the initializer handed to a lazy
 * property.
 */
package com.welnetro.teacher.service;

import kotlin.jvm.functions.Function0;
import unnamed.Lambda;
import unnamed.ApiClient;
import unnamed.TeacherApi;

final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    ApiServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createApi();
    }

    public final TeacherApi createApi() {
        // The mask 3 makes both optional getRetrofit arguments take their default values, so the
        // nulls passed are placeholders.
        return ApiClient.getRetrofit$default(
                ApiClient.Companion.getInstance(), null, null, 3, null)
                .create(TeacherApi.class);
    }
}
