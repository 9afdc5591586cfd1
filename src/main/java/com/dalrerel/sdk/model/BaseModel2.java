/*
 * Abstract Serializable base class for model classes such as WeightInfo; it declares no members of
 * its own.
 */
package com.dalrerel.sdk.model;

import java.io.Serializable;

public abstract class BaseModel2 implements Serializable
{
}
