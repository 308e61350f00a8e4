package com.talleno.cbase.provider;

/**
 * Both accessors return Object, so callers must cast to the module's type themselves.
 */
public interface AppProvider {
    Object getNetworkModule();

    Object getBaseModule();
}
