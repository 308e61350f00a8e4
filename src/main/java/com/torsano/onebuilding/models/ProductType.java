/*
 * An outer class with one empty static nested class, ProductTypeInfo; neither class declares any
 * members.
 */
package com.torsano.onebuilding.models;

public class ProductType {
    public static class ProductTypeInfo {
    }
}
