/*
 * Retrofit GET calls for product categories and paged product lists filtered by category and
 * unitId. Two methods target the same path and differ only in whether spuSize is sent.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CategoryListItem;
import com.torsano.onebuilding.models.ChildItem;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ProductApi {

    /**
     * Returns the category list for categoryId within a unit.
     */
    @GET("getCategoryListWithId")
    rx.Observable<BaseResponse<List<CategoryListItem>>> getCategoryListWithId(@Query("categoryId") int categoryId, @Query("unitId") String unitId);

    /**
     * Paged: pageNumber and pageSize choose the slice, and spuSize is sent as an extra parameter.
     */
    @GET("getSpuProductListByCategory")
    rx.Observable<BaseResponse<List<ChildItem>>> getSpuProductListByCategory(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId,@Query("spuSize")int spuSize,
                                                                            @Query("unitId") String unitId);

    /**
     * Same path as the method above without spuSize. For example, (1, 20, 5, "u") sends only
     * pageNumber=1, pageSize=20, categoryId=5 and unitId=u.
     */
    @GET("getSpuProductListByCategory")
    rx.Observable<BaseResponse<List<ChildItem>>> getProductListByCategoryNoSpuSize(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId,
                                                                            @Query("unitId") String unitId);
}
