package com.renvarix.lang.xls;

/**
 * The builder of the "com.renvarix.lang.xls" language: OpenL's own xls language under this name.
 */
public class OpenLBuilder extends org.openl.xls.OpenLBuilder {
}
