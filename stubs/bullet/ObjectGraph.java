// Stand-in for bullet's bullet.ObjectGraph (library not served): the graph interface BulletApplicationComponent implements.
package bullet;

public interface ObjectGraph {
    <T> T get(Class<T> type);

    <T> T inject(T instance);
}
