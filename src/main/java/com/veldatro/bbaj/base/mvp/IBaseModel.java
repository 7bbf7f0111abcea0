package com.veldatro.bbaj.base.mvp;

/**
 * Marker for the models of the MVP contracts.
 */
public interface IBaseModel {
}
