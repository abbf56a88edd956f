/*
 * Empty class with no fields, methods or behaviour.
 */
package com.selrotra.game;

class UnusedHolder
{
}
