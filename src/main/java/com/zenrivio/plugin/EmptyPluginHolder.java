/*
 * Empty final class with no fields or methods, holding neither state nor behavior.
 */
package com.zenrivio.plugin;

final class EmptyPluginHolder{
}
