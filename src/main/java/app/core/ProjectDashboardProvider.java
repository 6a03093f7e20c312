/*
 * An InstanceProvider registered as "projectdashboard" that builds CallbackAdapter instances from
 * the AppComponent and the navigation content read once at construction. The cached path casts the
 * superclass result to CallbackAdapter.
 */
package app.core;

import unnamed.NavigationHost;

public final class ProjectDashboardProvider extends InstanceProvider {
   public final AppComponent component;
   public final ContentHost navContent;

   public ProjectDashboardProvider(AppComponent component) {
      super(component, "projectdashboard");
      this.component = component;
      this.navContent = NavigationHost.navHostContent;
   }

   @Override
   public final ProvidedInstance createCachedInstance() {
      return (CallbackAdapter)super.createCachedInstance();
   }

   @Override
   public final ProvidedInstance createInstance() {
      return new CallbackAdapter(this.component, this.navContent);
   }
}
