package com.dalrerel.sdk.model;

import java.io.Serializable;

/**
 * Base of the app's models, ORM rows and server payloads. It declares no fields, so it adds no
 * column to any table and nothing to any JSON; it only makes every model Serializable, so a model
 * can travel in an Intent extra (putExtra / getSerializableExtra). Subclasses declare their own
 * serialVersionUID where they need a stable one, as User and WeightInfo do.
 */
public abstract class BaseModel implements Serializable {
}
