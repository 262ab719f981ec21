/*
 * Declares an empty class with no members alongside the API wrappers.
 */
package com.xz.sakupedia.api

class CommonApi
