/*
 * ActivityC implements this, which is how MainActivity's injected members get filled.
 */
package cloud.vellatec.mail;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
