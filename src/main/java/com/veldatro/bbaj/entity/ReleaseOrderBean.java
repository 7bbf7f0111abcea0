package com.veldatro.bbaj.entity;

/**
 * Held by the publish-order screen; it carries nothing.
 */
public class ReleaseOrderBean {
}
