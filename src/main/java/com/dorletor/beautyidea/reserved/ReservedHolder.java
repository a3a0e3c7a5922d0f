/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.dorletor.beautyidea.reserved;

public class ReservedHolder {
}
