package io.reactivex.f;

import io.reactivex.d.g.k;
import io.reactivex.j;

import java.util.concurrent.Callable;

public final class a_2 {
    static final j a = io.reactivex.e.a_2.d(new h());
    static final j b = io.reactivex.e.a_2.a(new b());
    static final j c = io.reactivex.e.a_2.b(new c());
    static final j d_3 = k.c();
    static final j e_3 = io.reactivex.e.a_2.c(new f());

    public static j a() {
        return io.reactivex.e.a_2.a(b);
    }

    public static j b() {
        return io.reactivex.e.a_2.b(c);
    }

    /**
     * The a_3 holder class is loaded only when a() first reads it, so its instance is built once,
     * on the first call. The JVM's class-initialization lock covers threads that race on that
     * first call, so they all see the same instance.
     */
    static final class b implements Callable<j> {
        @Override
        public j call() {
            return a();
        }

        public j a() {
            return a_3.a;
        }
    }

    static final class h implements Callable<j> {
        @Override
        public j call() {
            return a();
        }

        public j a() {
            return g.a;
        }
    }

    static final class f implements Callable<j> {
        @Override
        public j call() {
            return a();
        }

        public j a() {
            return e.a;
        }
    }

    static final class c implements Callable<j> {
        @Override
        public j call() {
            return a();
        }

        public j a() {
            return d.a;
        }
    }

    /**
     * e, d and g follow the same holder pattern, so each field is created at most once, on first
     * access.
     */
    static final class e {
        static final j a = new io.reactivex.d.g.d();
    }

    static final class d {
        static final j a = new io.reactivex.d.g.c();
    }

    static final class a_3 {
        static final j a = new io.reactivex.d.g.b();
    }

    static final class g {
        static final j a = new io.reactivex.d.g.j();
    }
}
