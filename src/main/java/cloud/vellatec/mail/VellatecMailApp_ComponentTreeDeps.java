/*
 * Empty public final class with no fields, methods or constructors.
 */
package cloud.vellatec.mail;

public final class VellatecMailApp_ComponentTreeDeps {
}
