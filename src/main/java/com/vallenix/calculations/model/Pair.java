package com.vallenix.calculations.model;

/**
 * A convenience class to represent pairs of values.
 *
 * @param <F> the type of the first element in the tuple (left)
 * @param <S> the type of the second element in the tuple (right)
 */
public class Pair<F, S> {
	public final F first;
	public final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		// Accepts any Pair, subclasses included, and compares both elements null-safely.
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> pair = (Pair<?, ?>) o;
		return objectsEqual(pair.first, first) && objectsEqual(pair.second, second);
	}

	private static boolean objectsEqual(Object a, Object b) {
		return (a == b) || ((a != null) && a.equals(b));
	}

	@Override
	public int hashCode() {
		// XOR of the element hashes. Swapped pairs hash alike, and a pair of two equal elements
		// hashes to 0.
		return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
	}

	public static <A, B> Pair<A, B> create(A a, B b) {
		return new Pair<A, B>(a, b);
	}
}
