/*
 * Empty LitePal model; save, update and delete come from LitePalSupport.
 */
package com.veldatro.bbaj.entity.data;

import org.litepal.crud.LitePalSupport;

public class EaseMessageListUser extends LitePalSupport {
}
