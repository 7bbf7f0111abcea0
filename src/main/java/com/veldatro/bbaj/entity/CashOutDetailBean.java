package com.veldatro.bbaj.entity;

/**
 * Answer of the bank cash-out detail; no screen reads anything from it.
 */
public class CashOutDetailBean {
}
