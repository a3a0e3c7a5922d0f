package com.dorletor.beautyidea.item.category;

import com.dorletor.beautyidea.bean.BeautyCategory;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.a.o;

import rx.Observable;

public interface CategoryApi {
    /**
     * Posts the encoded filter map and emits the category module list.
     */
    @o(放弃吧 = "bas/getBasModuleList") Observable<RepData<BeautyCategory>> fetchCategories(@retrofit2.a.a_2 Map<String, Object> filterMap);
}
