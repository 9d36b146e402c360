package unnamed;

public interface zy<T> extends ry<q00<T>> {
    qy a(wy options);
}
