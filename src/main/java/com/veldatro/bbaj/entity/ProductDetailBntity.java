package com.veldatro.bbaj.entity;

/**
 * Answer of the product detail; no screen reads anything from it.
 */
public class ProductDetailBntity {
}
