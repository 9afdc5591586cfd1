/*
 * Common abstract base for request parameter classes; it adds no members beyond implementing c_2.
 */
package com.dalrerel.sdk.api;

import com.litesuits.http.g.b.c_2;

public abstract class ApiParams implements c_2 {
}
