/*
 * SingletonC implements this to fill VellatecMailApp's injected fields.
 */
package cloud.vellatec.mail;

public interface VellatecMailApp_GeneratedInjector {
  void injectVellatecMailApp(VellatecMailApp vellatecMailApp);
}
