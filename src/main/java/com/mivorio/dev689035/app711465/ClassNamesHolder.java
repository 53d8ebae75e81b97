/*
 * Adds nothing to ClassNamesProvider; implementers supply the same class-name array contract.
 */
package com.mivorio.dev689035.app711465;

public interface ClassNamesHolder extends ClassNamesProvider {

}
