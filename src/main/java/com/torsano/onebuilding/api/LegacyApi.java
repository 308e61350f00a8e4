/*
 * Empty interface that declares no endpoints or methods.
 */
package com.torsano.onebuilding.api;

public interface LegacyApi {

}
