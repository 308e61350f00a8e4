/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.torsano.onebuilding.models;

public class ResRecordItem {

}
