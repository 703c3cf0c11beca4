/*
 * Builds a new SubscribeRepositoryImpl on each get() call from a SubscribeApi taken from the
 * stored provider at that moment; create builds the factory, and newInstance builds the repository
 * directly.
 */
package app.compose;

import payment.SubscribeApi;

public final class DependencyFactory implements Sj.e_2<SubscribeRepositoryImpl> {
    private final Sk.a_2<SubscribeApi> provider;

    public DependencyFactory(Sk.a_2<SubscribeApi> provider) {
        this.provider = provider;
    }

    public static DependencyFactory create(Sk.a_2<SubscribeApi> provider) {
        return new DependencyFactory(provider);
    }

    /**
     * Returns a new repository on every call; nothing is cached here.
     */
    public static SubscribeRepositoryImpl newInstance(SubscribeApi api) {
        return new SubscribeRepositoryImpl(api);
    }

    @Override
    public SubscribeRepositoryImpl get() {
        return newInstance(this.provider.get());
    }
}
