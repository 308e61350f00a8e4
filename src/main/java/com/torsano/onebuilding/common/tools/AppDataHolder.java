/*
 * Holds a ProductApi reference that its injector fills after construction.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.ProductApi;

import javax.inject.Inject;

public class AppDataHolder {

    @Inject
    ProductApi dataManager;

}
