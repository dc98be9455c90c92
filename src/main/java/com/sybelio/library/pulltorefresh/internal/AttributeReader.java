/*
 * Thin wrapper that reads raw values from an AttributeSet, always in the namespace returned by
 * AppResources.name.getNamespace(). Missing attributes give 0, 0f, the supplied default, or null
 * for strings.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.util.AttributeSet;

public class AttributeReader {

    private AttributeSet attributes = null;

    public AttributeReader(AttributeSet attributes) {
        this.attributes = attributes;
    }

    public boolean getBoolean(String attribute, boolean defaultValue) {
        return attributes.getAttributeBooleanValue(AppResources.name.getNamespace(), attribute, defaultValue);
    }

    public int getInt(String attribute) {
        return attributes.getAttributeIntValue(AppResources.name.getNamespace(),attribute, 0);
    }

    /**
     * Returns 0 when the attribute is absent or is not a resource reference; AttrValueResolver
     * relies on this to tell references from inline values.
     */
    public int getResourceId(String attribute) {
        return attributes.getAttributeResourceValue(AppResources.name.getNamespace(), attribute, 0);
    }

    public float getFloat(String attribute) {
        return attributes.getAttributeFloatValue(AppResources.name.getNamespace(), attribute, 0f);
    }

    public String getString(String attribute) {
        return attributes.getAttributeValue(AppResources.name.getNamespace(), attribute);
    }

}
