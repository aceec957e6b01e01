package com.evterio.seedingmaster.model;

/**
 * What the user may do in a circle.
 */
public class AuthorityModel {
}
