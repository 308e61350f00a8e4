package com.talleno.cbase.provider;

/**
 * Both accessors return Object, so callers must cast to Context or Application themselves.
 */
public interface AppProvider {
    Object getContext();

    Object getApplication();
}
