package com.evterio.base.mvp.model;

/**
 * Base of the models (the network side of a presenter); BasePresenter creates them.
 */
public class BaseModel {
}
