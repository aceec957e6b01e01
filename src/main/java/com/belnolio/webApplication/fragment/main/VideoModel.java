/*
 * Declares a type with no fields or methods.
 */
package com.belnolio.webApplication.fragment.main;

public class VideoModel {
}
