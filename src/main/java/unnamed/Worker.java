/*
 * A Runnable whose run returns immediately without doing anything.
 */
package unnamed;

class Worker implements Runnable {

  @Override
  public void run() {
  }
}
