/*
 * An empty class that declares no fields or methods of its own.
 */
package com.torsano.onebuilding.models;

public class RentBillInfo {
}
