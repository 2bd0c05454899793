/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.galletro.progress360;

class MainApplication_ComponentTreeDeps {
}
