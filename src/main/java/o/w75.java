/*
 * Builds an object from mj2 that holds its app.c.e value, a v28 taken from a lazily created shared
 * ua7, a tk1 client and two executors. a() starts a task on executor e and chains three
 * continuations on executor d, two of which call back into this instance.
 */
package o;

import android.content.Context;

import java.util.concurrent.Executor;

public final class w75 implements pn {
    public final String   a;
    public final v28      b;
    public final tk1      c;
    public final Executor d;
    public final Executor e;
    public final fk1      f;

    public w75(final mj2 app, final Executor backgroundExecutor, final Executor blockingExecutor) {
        app.a();

        final String projectId = app.c.e;
        app.a();
        final Context context = app.a;
        ua7 holder;
        // The shared ua7 is created once under the u28 class lock, from the application context
        // when there is one, else from the given context.
        synchronized (u28.class) {
            if (u28.a_2 == null) {
                final Context applicationContext = context.getApplicationContext();
                final Context baseContext = applicationContext != null ? applicationContext : context;
                u28.a_2 = new ua7(baseContext);
            }
            holder = u28.a_2;
        }
        final v28 tokenStore = (v28) ((e28) holder.y).f();
        final tk1 client = new tk1(app);
        final fk1 idGenerator = new fk1();

        this.a = projectId;
        this.b = tokenStore;
        this.c = client;
        this.d = backgroundExecutor;
        this.e = blockingExecutor;
        this.f = idGenerator;
    }

    @Override
    public final lpb a() {
        return a07.l(new dv(this, new zo4(19)), this.e)
                .m(this.d, new v75(this, 1))
                .m(this.d, new v75(this, 0))
                .m(this.d, new r64(8));
    }
}
