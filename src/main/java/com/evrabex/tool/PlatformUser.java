/*
 * Has no fields or methods; Channel.onCheckAcoount takes one as its argument.
 */
package com.evrabex.tool;


public class PlatformUser {

}
