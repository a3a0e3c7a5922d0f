/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorletor.beautyidea.ui.setting;

public class SettingsPlaceholder {
}
