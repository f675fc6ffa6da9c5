// Stand-in for the library-internal client (shrinker name y1.AsyncClient) whose posted update the
// window DispatchRunnable kind 1 runs; nothing in the app posts that kind.
package y1;

public class AsyncClient {
    public boolean ready;

    public void update() {
    }
}
