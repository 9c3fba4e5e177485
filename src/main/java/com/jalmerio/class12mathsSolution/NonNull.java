package com.jalmerio.class12mathsSolution;

/**
 * Marker only: it has default class retention, so nothing reads it at runtime.
 */
public @interface NonNull {
}
