/*
 * An empty class that declares no fields, methods or constructors of its own.
 */
package com.torsano.onebuilding.models;

public class MyCarPlate {
}
